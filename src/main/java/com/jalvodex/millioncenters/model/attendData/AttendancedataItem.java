package com.jalvodex.millioncenters.model.attendData;

import java.io.Serializable;

/** An entry of "attendancedata" (the screen reads them as AttendanceOfStudent). */
public class AttendancedataItem implements Serializable {
}
