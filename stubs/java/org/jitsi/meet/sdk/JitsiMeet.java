// Stand-in for the Jitsi Meet SDK's entry point (not served by any registry; a meeting service is
// not rebuilt here): keeps the process-wide default options.
package org.jitsi.meet.sdk;

public final class JitsiMeet {

    private static JitsiMeetConferenceOptions defaultOptions;

    private JitsiMeet() {
    }

    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultOptions = options;
    }

    static JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return defaultOptions;
    }
}
