package com.jalvodex.millioncenters.model.socialPost.likeSuceess;

/** A like of the like-toggle reply: the same row as a post's like. */
public class LikedataItem extends com.jalvodex.millioncenters.model.socialPost.LikedataItem {
}
