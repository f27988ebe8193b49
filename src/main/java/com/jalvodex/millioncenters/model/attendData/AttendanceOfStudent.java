package com.jalvodex.millioncenters.model.attendData;

/** One attendance record (row id, date as yyyy-MM-dd, status) read from "attendancedata". */
public class AttendanceOfStudent {

	private String id;

	private String attendance_date;

	private String status;

	public AttendanceOfStudent(String id, String attendance_date, String status) {
		this.id = id;
		this.attendance_date = attendance_date;
		this.status = status;
	}

	public String getAttendance_date() {
		return attendance_date;
	}

	public String getStatus() {
		return status;
	}
}
