package com.jalvodex.millioncenters.model.getAllClasses;

/** A teacher of a batch of the class list: the same row as in the batch list. */
public class TeacherdataItem extends com.jalvodex.millioncenters.model.getBatchData.TeacherdataItem {
}
