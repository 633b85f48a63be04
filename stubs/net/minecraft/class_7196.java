// Stand-in of the game (Minecraft 1.21.1): IntegratedServerLoader, loading a stand-in world.
package net.minecraft;

public class class_7196 {
    private final class_310 client;

    class_7196(class_310 client) {
        this.client = client;
    }

    /** Stand-in: the world is empty; the player is named after the user running the client. */
    public void method_57784(String levelName, Runnable onCancel) {
        System.out.println("world: " + levelName);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687, System.getProperty("user.name", "Player"));
        client.server = new class_1132();
    }
}
