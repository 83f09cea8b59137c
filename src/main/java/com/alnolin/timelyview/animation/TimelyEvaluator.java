/*
 * Interpolates each (x, y) point between two equal-length point arrays for a nineoldandroids
 * animation, writing into one reused result array instead of allocating a new one each frame.
 */
package com.alnolin.timelyview.animation;

import com.nineoldandroids.animation.TypeEvaluator;

public class TimelyEvaluator implements TypeEvaluator<float[][]> {
    private float[][] _cachedPoints = null;

    @Override
    public float[][] evaluate(float fraction, float[][] startPoints, float[][] endPoints) {
        int size = startPoints.length;
        this.initCache(size);

        for(int i = 0; i < size; ++i) {
            // Linear blend per coordinate, e.g. fraction 0.25 with start 0 and end 8 gives 2.
            this._cachedPoints[i][0] = startPoints[i][0] + (endPoints[i][0] - startPoints[i][0]) * fraction;
            this._cachedPoints[i][1] = startPoints[i][1] + (endPoints[i][1] - startPoints[i][1]) * fraction;
        }

        return this._cachedPoints;
    }

    private void initCache(int size) {
        // The array is reallocated only when the point count changes, so each call returns the
        // same array and overwrites the previous frame's result.
        if (this._cachedPoints == null || this._cachedPoints.length != size) {
            this._cachedPoints = new float[size][2];
        }

    }
}
