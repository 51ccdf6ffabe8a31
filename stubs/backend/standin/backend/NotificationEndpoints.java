// Stand-in for the phone app's backend: the general announcements that the notifications screen lists.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NotificationEndpoints implements BackendStandIn.Part {

    private final List<Map<String, Object>> announcements = new ArrayList<>();

    @Override
    public void register(BackendStandIn server) {
        // CommonApiService.getGeneralAnnouncementNotificationList -> [NotificationResponse { title, message, category,
        // createdAt (epoch ms) }], newest first
        server.on("GET", "/api-gw/notification-service/general-announcements", request -> {
            List<Map<String, Object>> reply;
            synchronized (this) {
                reply = new ArrayList<>(announcements);
            }
            reply.sort((a, b) -> Long.compare((Long) b.get("createdAt"), (Long) a.get("createdAt")));
            return BackendStandIn.Reply.ok(reply);
        });
    }

    /** An announcement; category MAINTENANCE or ANNOUNCEMENT. */
    public synchronized void addAnnouncement(String title, String message, String category, long createdAt) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("title", title);
        a.put("message", message);
        a.put("category", category);
        a.put("createdAt", createdAt);
        announcements.add(a);
    }

    public synchronized void reset() {
        announcements.clear();
    }
}
