package com.jalvodex.millioncenters.model;

/** A batch row of the staff and student forms (the lists are declared, not filled, there). */
public class BatchData {
}
