package com.jalvodex.millioncenters.model;

/**
 * A category tile: id (the picture shown once picked), name and picture, with the pick state the
 * screens keep.
 */
public class CategoryResponse {

	private String category_id;

	private String category_name;

	private String category_image;

	private boolean flag;

	private int selectedPosition;

	public CategoryResponse(String category_id, String category_name, String category_image) {
		this.category_id = category_id;
		this.category_name = category_name;
		this.category_image = category_image;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getCategory_image() {
		return category_image;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
