/*
 * Holds two fixed arrays of two Vec2 slots each, left and right; countPoints counts only the
 * filled left slots.
 */
package com.TalreMex.android;

public final class PointPair {
	public PointPair() {
		size = 2;
		leftPoints = new Vec2[size];
		rightPoints = new Vec2[size];
	}

	static Vec2 subtract(Vec2 l, Vec2 r) {
		if ((l == null) || (r == null)) {
			throw new RuntimeException("can't do this on nulls");
		}
		// The result is r minus l, not l minus r: l=(1,1), r=(4,5) gives (3,4).
		return Vec2.subtract(r, l);
	}

	final Vec2 leftPoints[];
	final Vec2 rightPoints[];
	final int size;

	public final int countPoints() {
		int result = 0;
		for (Vec2 leftPoint : leftPoints) {
			if (leftPoint != null) {
				++result;
			}
		}
		return result;
	}

	public final Vec2 getLeft(int index) {
		// The index must be 0 or 1; an empty slot yields a new zero vector that is not stored
		// back.
		return leftPoints[index] != null ? leftPoints[index] : new Vec2();
	}

	public final Vec2 getRight(int index) {
		return rightPoints[index] != null ? rightPoints[index] : new Vec2();
	}
}
