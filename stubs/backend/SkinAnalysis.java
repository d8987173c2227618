/*
 * Stand-in backend (see BackendServer): the skin-image classifier behind Api/AI/Medical can't be had
 * here. This reads the uploaded image and scores how dark and uneven the central lesion area is
 * against the surrounding skin (a simple colour-contrast measure, 0..1), giving RiskLevel
 * Low / Medium / High.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class SkinAnalysis {

    private SkinAnalysis() {
    }

    static JsonObject analyse(byte[] image) throws BackendServer.ApiError {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(image));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) throw new BackendServer.ApiError(400, 1060, "The image could not be read.");
        int w = img.getWidth(), h = img.getHeight();
        double inner = 0, outer = 0, innerSq = 0;
        int nIn = 0, nOut = 0;
        for (int y = 0; y < h; y += Math.max(1, h / 128)) {
            for (int x = 0; x < w; x += Math.max(1, w / 128)) {
                int rgb = img.getRGB(x, y);
                double lum = (0.299 * ((rgb >> 16) & 255) + 0.587 * ((rgb >> 8) & 255) + 0.114 * (rgb & 255)) / 255;
                boolean centre = Math.abs(x - w / 2.0) < w / 4.0 && Math.abs(y - h / 2.0) < h / 4.0;
                if (centre) {
                    inner += lum;
                    innerSq += lum * lum;
                    nIn++;
                } else {
                    outer += lum;
                    nOut++;
                }
            }
        }
        double meanIn = inner / Math.max(1, nIn), meanOut = outer / Math.max(1, nOut);
        double spread = Math.sqrt(Math.max(0, innerSq / Math.max(1, nIn) - meanIn * meanIn));
        double score = Math.max(0, Math.min(1, (meanOut - meanIn) * 1.5 + spread));
        score = Math.round(score * 1000) / 1000.0;
        JsonObject o = new JsonObject();
        o.addProperty("RiskLevel", score >= 0.6 ? "High" : score >= 0.3 ? "Medium" : "Low");
        o.addProperty("Score", score);
        return o;
    }
}
