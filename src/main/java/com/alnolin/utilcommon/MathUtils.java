package com.alnolin.utilcommon;

import java.util.Random;

public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Rounds to two digits after the decimal point.
     *
     * @param number the number
     * @return the float
     */
    public static float roundTo2Digits(float number) {
        // Example: 3.14159 becomes 314.159, rounds to 314, then 3.14. Math.round(float) returns an
        // int and saturates, so magnitudes above about 21 million clamp.
        return (float) Math.round(number * 100) / 100;
    }

    /**
     * Rounds to one digit after the decimal point.
     *
     * @param number the number
     * @return the float
     */
    public static float roundTo1Digit(float number) {
        return (float) Math.round(number * 10) / 10;
    }

    /**
     * Makes sure that the given value is never out of range, It will be equal to the left bound if it is out of left
     * bound, and equals to the right bound if it is out of right bound
     *
     * @param value      - the given value we want to limit.
     * @param leftBound  - the left bound (can be sent in any order - left or right bounds will be calculated correctly.
     * @param rightBound - the right bound (can be sent in any order - left or right bounds will be calculated
     *                   correctly.
     * @return returns a new value which is equal to the given value in case the value is inside bounds, or equals to
     * bound in case the given value is out of bounds.
     */
    public static float limit(float value, float leftBound, float rightBound) {
        // Example: limit(15, 10, 0) gives 10 and limit(-3, 0, 10) gives 0, whichever order the
        // bounds come in.
        return Math.max(Math.min(leftBound, rightBound), Math.min(Math.max(leftBound, rightBound), value));
    }

    public static int randInRange(int min, int max) {

        Random random = new Random();

        // max is exclusive and must exceed min, or nextInt throws; (1, 4) yields 1, 2 or 3.
        return random.nextInt(max - min) + min;
    }


    public static float percentageOfNumber(float number, float precentage) {
        // precentage is out of 100: 25 of 80 gives 20.
        return number * (precentage / 100);
    }

}
