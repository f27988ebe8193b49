/*
 * Empty class with no fields or methods.
 */
package com.jalvodex.millioncenters.adapter;

public class LeadContentAdapter {
}
