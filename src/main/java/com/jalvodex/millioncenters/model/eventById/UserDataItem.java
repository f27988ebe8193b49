package com.jalvodex.millioncenters.model.eventById;

/** A user who answered an event: the same row as in the event list. */
public class UserDataItem extends com.jalvodex.millioncenters.model.events.UserDataItem {
}
