// Stand-in for the Jitsi Meet SDK's conference options (not served by any registry; a meeting
// service is not rebuilt here): the server, room, subject and feature flags a meeting is opened with.
package org.jitsi.meet.sdk;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries the server, room and subject that JitsiMeetActivity.launch reads. The welcome-page and
 * feature-flag settings are stored, but nothing in these stubs reads them, unlike the SDK, which
 * applies them to the meeting.
 */
public class JitsiMeetConferenceOptions {

    final URL serverURL;
    final String room;
    final String subject;
    final Boolean welcomePageEnabled;
    final Map<String, Boolean> featureFlags;

    private JitsiMeetConferenceOptions(Builder builder) {
        serverURL = builder.serverURL;
        room = builder.room;
        subject = builder.subject;
        welcomePageEnabled = builder.welcomePageEnabled;
        featureFlags = new HashMap<>(builder.featureFlags);
    }

    public static class Builder {
        private URL serverURL;
        private String room;
        private String subject;
        private Boolean welcomePageEnabled;
        private final Map<String, Boolean> featureFlags = new HashMap<>();

        public Builder setServerURL(URL serverURL) {
            this.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean enabled) {
            welcomePageEnabled = enabled;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            featureFlags.put(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
