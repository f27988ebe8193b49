// Stand-in for the Jitsi Meet SDK's user info (not served by any registry).
package org.jitsi.meet.sdk;

public class JitsiMeetUserInfo {
}
