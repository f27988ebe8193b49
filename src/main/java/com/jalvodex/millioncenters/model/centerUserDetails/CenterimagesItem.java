package com.jalvodex.millioncenters.model.centerUserDetails;

import java.io.Serializable;

/** A gallery picture of the owner's listing (counted by the profile score). */
public class CenterimagesItem implements Serializable {
}
