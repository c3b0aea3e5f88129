/*
 * Holds a point with a radius and works with angles in degrees. angleTo gives the direction from
 * this point to a position, and angleDelta gives the signed difference between two such angles.
 */
package com.mitevo.lazyapp.swipeview.cusview;

public final class RadialPoint {

    float posX;
    float posY;
    float radius;

    RadialPoint() {
    }

    RadialPoint(float x, float y, float radius) {
        this.posX = x;
        this.posY = y;
        this.radius = radius;
    }

    /**
     * Wraps the difference into -180..180 with a single correction, e.g. 170 - (-170) = 340
     * becomes -20.
     */
    static float angleDelta(float delta1, float delta2) {
        float delta = delta1 - delta2;
        if (delta > 180.0F) {
            delta -= 360.0F;
        } else if (delta < -180.0F) {
            delta += 360.0F;
        }

        return delta;
    }

    final float angleTo(float x, float y) {
        // The y difference is reversed, so a position above this point gives a positive angle.
        return (float) Math.toDegrees((float) Math.atan2(posY - y, x - posX));
    }

    @Override
    public final String toString() {
        return "Radius: " + radius + " X: " + posX + " Y: " + posY;
    }
}
