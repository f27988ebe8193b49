package com.jalvodex.millioncenters.model.profileEnrolled;

/** A post of the learner profile: the same row as a social post. */
public class SocialpostItem extends com.jalvodex.millioncenters.model.socialPost.SocialpostItem {
}
