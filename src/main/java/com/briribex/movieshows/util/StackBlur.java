/*
 * Blurs a bitmap with a stack blur in two passes. The horizontal pass runs over each row and
 * writes red, green and blue results into separate arrays. The vertical pass runs over each
 * column, reads those arrays and packs the blurred colours back into the pixel array, which is
 * then written to the bitmap. Each pass keeps a circular stack of the 2*radius+1 pixels in its
 * window, plus running sums, so every output pixel costs the same work whatever the radius.
 */
package com.briribex.movieshows.util;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class StackBlur {
    public static final StackBlur INSTANCE = new StackBlur();

    private StackBlur() {
    }

    /**
     * Returns sentBitmap itself when canReuseInBitmap is true, so the caller must then pass a
     * mutable bitmap for setPixels to write into; otherwise it returns a mutable copy. A radius
     * below 1 returns null without blurring, and alpha passes through unchanged.
     */
    public final Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(sentBitmap, "sentBitmap");
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            Bitmap copy = sentBitmap.copy(sentBitmap.getConfig(), true);
            Intrinsics.checkNotNullExpressionValue(copy, "sentBitmap.copy(sentBitmap.config, true)");
            bitmap = copy;
        }
        if (radius < 1) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One packed ARGB int per pixel, in row-major order with a stride of width.
        int[] pixels = new int[(width * height)];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        int diameter = radius + radius;
        // The window spans radius pixels on each side plus the centre; for example, radius 2 gives
        // a five-slot stack.
        int stackSize = diameter + 1;
        int[] reds = new int[(width * height)];
        int[] greens = new int[(width * height)];
        int[] blues = new int[(width * height)];
        // Shared by both passes: the horizontal pass stores clamped column indexes, and the
        // vertical pass reuses it for clamped row offsets. It therefore needs the larger of the
        // two dimensions.
        int[] edgeOffsets = new int[Math.max(width, height)];
        // Equals radius + 1, so halfSum squared is the total kernel weight; for example, radius 2
        // has weights 1,2,3,2,1, which sum to 9.
        int halfSum = (stackSize + 1) >> 1;
        // lookup table that divides a weighted sum by the total weight
        int[] divTable = new int[((halfSum * halfSum) * 256)];
        // Sized so the largest possible sum, 255 times the total weight, is still a valid index;
        // for example, radius 2 gives 2304 entries, and divTable[900] is 100.
        for (int index = 0; index < (halfSum * halfSum) * 256; index++) {
            divTable[index] = index / (halfSum * halfSum);
        }
        // A circular buffer of the window's pixels, with each slot holding red, green and blue.
        int[][] stack = new int[stackSize][];
        for (int index = 0; index < stackSize; index++) {
            stack[index] = new int[3];
        }
        int weightBase = radius + 1;
        int pixelIndex = 0;
        int rowOffset = 0;
        // horizontal pass: blur each row into the channel arrays
        for (int y = 0; y < height; y++) {
            // redSum is the weighted window total, redOut sums the centre and left half, and redIn
            // sums the right half. This split lets the window slide by adding and subtracting
            // plain sums.
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            // Primes the window for the row's first pixel. Offsets below 0 or past maxX repeat the
            // edge pixel, so the border is extended rather than blended with black.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[pixelIndex + Math.min(maxX, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                entry[0] = (16711680 & pixel) >> 16;
                entry[1] = (65280 & pixel) >> 8;
                entry[2] = pixel & 255;
                int weight = weightBase - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                // The centre (offset 0) counts with the left half, to match the slide step, which
                // moves each new centre into redOut.
                if (offset > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Writes the average for the current centre before the window slides one pixel to
                // the right.
                reds[pixelIndex] = divTable[redSum];
                greens[pixelIndex] = divTable[greenSum];
                blues[pixelIndex] = divTable[blueSum];
                // Moving right lowers the weight of each left-half pixel by one, so that half's
                // plain sum is subtracted.
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                // The slot radius places behind the pointer holds the leftmost pixel, which leaves
                // the window; its slot is refilled with the incoming pixel. For example, with
                // radius 2 and the pointer at 2, this selects slot 0.
                int[] entry = stack[((stackSize + stackPointer) - radius) % stackSize];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                // Incoming column indexes depend only on x, so they are computed on the first row
                // and reused for every row; indexes past maxX clamp to the right edge.
                if (y == 0) {
                    edgeOffsets[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowOffset + edgeOffsets[x]];
                entry[0] = (16711680 & pixel) >> 16;
                entry[1] = (65280 & pixel) >> 8;
                entry[2] = pixel & 255;
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                // Adding the right half's sum raises the weight of each right-half pixel by one,
                // so the pixel just added enters with weight 1.
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                // Advances the centre; the new centre pixel then moves from the right-half sums
                // into the left-half sums.
                stackPointer = (stackPointer + 1) % stackSize;
                int[] next = stack[stackPointer % stackSize];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                pixelIndex++;
            }
            rowOffset += width;
        }
        // vertical pass: blur each column back into the pixel array
        for (int x = 0; x < width; x++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            // Starts radius rows above the top; the Math.max below clamps those rows to row 0.
            int offsetY = -radius * width;
            for (int offset = -radius; offset <= radius; offset++) {
                int index = Math.max(0, offsetY) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = weightBase - Math.abs(offset);
                redSum += reds[index] * weight;
                greenSum += greens[index] * weight;
                blueSum += blues[index] * weight;
                if (offset > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                // Stops advancing at the last row, so a column shorter than the window repeats its
                // bottom pixel.
                if (offset < maxY) {
                    offsetY += width;
                }
            }
            int stackPointer = radius;
            int target = x;
            for (int y = 0; y < height; y++) {
                // pixels still holds the source colours here, because the horizontal pass wrote
                // only to the channel arrays. The source alpha byte is therefore kept, and the
                // blurred channels are packed around it.
                pixels[target] = (pixels[target] & -16777216) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[((stackSize + stackPointer) - radius) % stackSize];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                // Incoming row offsets depend only on y, so they are computed on the first column,
                // clamped to the last row and multiplied by width in advance.
                if (x == 0) {
                    edgeOffsets[y] = Math.min(y + weightBase, maxY) * width;
                }
                int source = edgeOffsets[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % stackSize;
                int[] next = stack[stackPointer];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                target += width;
            }
        }
        // Writes the result into bitmap, which is sentBitmap itself when reuse was allowed.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
