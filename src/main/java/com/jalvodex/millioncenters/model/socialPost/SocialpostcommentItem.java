package com.jalvodex.millioncenters.model.socialPost;

import java.io.Serializable;

/** A comment entry of the social feed reply. */
public class SocialpostcommentItem implements Serializable {
}
