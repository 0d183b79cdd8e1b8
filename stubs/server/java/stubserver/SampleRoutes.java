package stubserver;

/**
 * Samples added to a vehicle order and the photo upload.
 */
final class SampleRoutes {

    private SampleRoutes() {
    }

    static void register(StubServer server) {
    }
}
