/*
 * Holds the settings passed to capture: the detection mode, one mode per quality check, and the
 * document sizes that trigger auto capture, each with a default. Modes are plain ints, and the
 * IntDef annotations only let lint check which constants suit each field. The same number appears
 * under several names: BlackAndWhite, White and Relaxed are all 0, and Color, Strict and
 * MachineLearning are all 1.
 */
package com.galtador.idv.sdk.doc.api;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Keep
@SuppressWarnings("UnusedDeclaration")
public class Configuration {

    @Keep
    @IntDef({ImageProcessing, MachineLearning})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DetectionMode {}
    public static final int ImageProcessing = 0;
    public static final int MachineLearning = 1;
    /**
     * Configure Capture SDK document detection
     */
    public @DetectionMode int detectionMode = MachineLearning;

    @Keep
    @IntDef({Disabled, BlackAndWhite, Color})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhotocopyMode {}
    /**
     * Disabled (-1) is the one value listed in all four quality-check mode annotations.
     */
    public static final int Disabled = -1;
    public static final int BlackAndWhite = 0;
    public static final int Color = 1;

    @Keep
    @IntDef({Disabled, Relaxed, Strict})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BlurMode {}
    public static final int Relaxed = 0;
    public static final int Strict = 1;

    @Keep
    @IntDef({Disabled, White, Color})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DarknessMode {}
    public static final int White = 0;

    @Keep
    @IntDef({Disabled, Relaxed, Strict})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GlareMode {}

    /**
     * A non-static inner class, so each instance belongs to an enclosing Configuration; its
     * constructor is package-private, so code outside this package cannot create one and uses the
     * instance made for qualityChecks.
     */
    @Keep
    public class QualityChecks {

        /**
         * Configure Capture SDK photocopy detection
         */
        public @PhotocopyMode int photocopyDetectionMode = BlackAndWhite;
        /**
         * Configure Capture SDK blur detection
         */
        public @BlurMode int blurDetectionMode = Strict;
        /**
         * Configure Capture SDK darkness detection
         */
        public @DarknessMode int darknessDetectionMode = BlackAndWhite;
        /**
         * Configure Capture SDK glare detection
         */
        public @GlareMode int glareDetectionMode = Strict;

        QualityChecks() {}
    }

    /**
     * Configure Capture SDK quality checks
     */
    public QualityChecks qualityChecks = new QualityChecks();

    /**
     * Configure Capture SDK to auto capture on document detection
     */
    public List<Document> captureDocuments = Document.DocumentModeICAO;
}
