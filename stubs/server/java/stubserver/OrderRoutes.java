package stubserver;

/**
 * Orders, vehicle orders and detection records of both user types.
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StubServer server) {
    }
}
