package stubserver;

/**
 * Home lists, settings and the government user's bookings (issue: home, settings, bookings).
 */
final class GovernmentRoutes {

    private GovernmentRoutes() {
    }

    static void register(StubServer server) {
    }
}
