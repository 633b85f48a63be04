// Stand-in of the game (Minecraft 1.21.1): MatrixStack, keeping translation and scale only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /** Each entry: translate x, y, then scale x, y. */
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[]{0, 0, 1, 1});
    }

    float[] top() {
        return stack.peek();
    }

    boolean isRoot() {
        return stack.size() == 1;
    }

    public void method_22903() {
        stack.push(top().clone());
    }

    public void method_22909() {
        if (isRoot()) throw new IllegalStateException("MatrixStack pop without push");
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        float[] m = top();
        m[0] += m[2] * x;
        m[1] += m[3] * y;
    }

    public void method_22905(float x, float y, float z) {
        float[] m = top();
        m[2] *= x;
        m[3] *= y;
    }
}
