package com.jalvodex.millioncenters.model.socialPost;

/** Gson model of the social feed reply as the people screen reads it. */
public class SocialPostCommentResponse {
}
