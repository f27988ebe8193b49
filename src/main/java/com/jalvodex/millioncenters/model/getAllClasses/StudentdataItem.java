package com.jalvodex.millioncenters.model.getAllClasses;

/** A student of a batch of the class list: the same row as in the batch list. */
public class StudentdataItem extends com.jalvodex.millioncenters.model.getBatchData.StudentdataItem {
}
