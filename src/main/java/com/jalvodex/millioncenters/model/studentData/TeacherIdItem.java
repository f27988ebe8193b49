package com.jalvodex.millioncenters.model.studentData;

import java.io.Serializable;

/** A teacher of a student's batch. */
public class TeacherIdItem implements Serializable {
}
