package stubserver;

/**
 * The driver side: vehicle record, maintenance, stations, confirming orders, returning vehicles.
 */
final class DriverRoutes {

    private DriverRoutes() {
    }

    static void register(StubServer server) {
    }
}
