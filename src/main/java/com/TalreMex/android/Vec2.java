/*
 * Mutable 2D float vector with package-visible x and y; the static helpers return new vectors,
 * while set overwrites this one and returns it for chaining.
 */
package com.TalreMex.android;

public final class Vec2 {
	public Vec2() {
	}

	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vec2(Vec2 other) {
		this.x = other.x;
		this.y = other.y;
	}

	public static Vec2 subtract(Vec2 a, Vec2 b) {
		return new Vec2(a.x - b.x, a.y - b.y);
	}

	public static Vec2 normalize(Vec2 inVec) {
		float len = inVec.length();
		// A zero-length input gives (0,0) rather than dividing by zero; (3,4) has length 5 and
		// becomes (0.6,0.8).
		return (len == 0.0f) ? new Vec2() : new Vec2(inVec.x / len, inVec.y
				/ len);
	}

	public final float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public final Vec2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public final Vec2 set(Vec2 other) {
		this.x = other.x;
		this.y = other.y;
		return this;
	}

	@Override
	public final String toString() {
		return String.format("(%.4f, %.4f)", x, y);
	}

	float x;
	float y;
}
