/*
 * Holds a Source, an optional Target and an Options record of thresholds, tags, count, an extra
 * object and class types, all put together through Builder. A Builder creates one RequestOptions
 * when it is constructed, and its setters write straight into that object's Options. build and
 * buildWithTarget fill in the remaining fields and return that same instance, so setters called
 * after building change the object already handed out. The isAtLeast methods and getDelay compare
 * a caller's value against a stored threshold.
 */
package com.ironsource.adqualitysdk.sdk.info;

import java.util.List;

public final class RequestOptions {

    private Source source;
    private Target target;
    private Options options;

    private RequestOptions() {
        options = new Options();
    }

    /**
     * Every threshold check goes through this inclusive test, so a value equal to the threshold
     * passes.
     */
    private static boolean compareAtLeast(int value, int min) {
        return value >= min;
    }

    public final Source getSource() {
        return source;
    }

    /**
     * With the default Integer.MAX_VALUE, only MAX_VALUE itself passes. After
     * setMaxHeightEnabled(true) the threshold is -1, so any value from -1 upward passes.
     */
    public final boolean isAtLeastMaxHeight(int maxHeight) {
        return compareAtLeast(maxHeight, options.maxHeight);
    }

    public final Target getTarget() {
        return target;
    }

    /**
     * Unlike the Builder setters, this changes the options after the object is built and returns
     * the Options itself rather than a builder.
     */
    public final Options setSourceClass(Class<?> sourceClass) {
        options.requestClass = sourceClass;
        return options;
    }

    public final boolean isAtLeastMinWidth(int minWidth) {
        return compareAtLeast(minWidth, options.minWidth);
    }

    public final List<String> getTags() {
        return options.tags;
    }

    public final boolean isAtLeastMinPriority(int minPriority) {
        return compareAtLeast(minPriority, options.minPriority);
    }

    public final int getCount() {
        return options.count;
    }

    public final boolean isAtLeastMaxPriority(int maxPriority) {
        return compareAtLeast(maxPriority, options.maxPriority);
    }

    /**
     * Returns the configured delay only when timeout is at least minDelay. For example, with
     * minDelay 100 and delay 50, getDelay(150) gives 50 and getDelay(99) gives 0. With both at
     * their default of -1, any non-negative timeout gives -1.
     */
    public final int getDelay(int timeout) {
        if (compareAtLeast(timeout, options.minDelay)) {
            return options.delay;
        }
        return 0;
    }

    public final boolean isEnabled() {
        return options.enabled;
    }

    /**
     * The defaults make the minWidth, minPriority and minDelay checks pass for any value from -1
     * upward. The maxHeight and maxPriority checks pass only for Integer.MAX_VALUE.
     */
    static final class Options {

        private List<String> tags;
        private int minPriority = -1;
        private int maxPriority = Integer.MAX_VALUE;
        private int minWidth = -1;
        private int minDelay = -1;
        private int delay = -1;
        private int maxHeight = Integer.MAX_VALUE;
        private int count;
        private boolean enabled = true;
        private Object extra;

        private Class<?> requestClass;
        private Class<?> sourceType;
        private Class<?> targetType;

        /**
         * Each field must match, including extra and the three class fields. A null field matches
         * only null.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Options options = (Options) o;
            if (tags != null ? !tags.equals(options.tags) : options.tags != null) return false;

            if (minPriority != options.minPriority) return false;
            if (maxPriority != options.maxPriority) return false;
            if (minWidth != options.minWidth) return false;
            if (minDelay != options.minDelay) return false;
            if (delay != options.delay) return false;
            if (maxHeight != options.maxHeight) return false;
            if (count != options.count) return false;
            if (enabled != options.enabled) return false;

            if (requestClass != null ? !requestClass.equals(options.requestClass) : options.requestClass != null) return false;
            if (sourceType != null ? !sourceType.equals(options.sourceType) : options.sourceType != null) return false;
            if (targetType != null ? !targetType.equals(options.targetType) : options.targetType != null) return false;
            return extra == null ? options.extra == null : extra.equals(options.extra);

        }

        @Override
        public final int hashCode() {
            // Mixes the same fields that equals compares, using the multiplier 31, so Options that
            // are equal give equal hashes as long as extra's own equals and hashCode agree.
            int result = requestClass != null ? requestClass.hashCode() : 0;
            result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
            result = 31 * result + (targetType != null ? targetType.hashCode() : 0);
            result = 31 * result + (tags != null ? tags.hashCode() : 0);
            result = 31 * result + count;
            result = 31 * result + minWidth;
            result = 31 * result + minDelay;
            result = 31 * result + delay;
            result = 31 * result + minPriority;
            result = 31 * result + maxHeight;
            result = 31 * result + maxPriority;
            result = 31 * result + (enabled ? 1 : 0);
            result = 31 * result + (extra != null ? extra.hashCode() : 0);
            return result;
        }

    }

    public static final class Builder {

        private RequestOptions config;

        public Builder() {
            config = new RequestOptions();
        }

        public final Builder setMaxHeight(int maxHeight) {
            config.options.maxHeight = maxHeight;
            return this;
        }

        public final Builder setDelay(int delay) {
            config.options.delay = delay;
            return this;
        }

        public final Builder setMinDelayEnabled(boolean minDelayEnabled) {
            // true stores -1 so the >= check passes from -1 upward, and false stores
            // Integer.MAX_VALUE so only MAX_VALUE passes. The other Enabled setters below map
            // their flag the same way.
            int value = minDelayEnabled ? -1 : Integer.MAX_VALUE;
            config.options.minDelay = value;
            return this;
        }

        public final Builder setMinPriority(int minPriority) {
            config.options.minPriority = minPriority;
            return this;
        }

        public final Builder setEnabled(boolean enabled) {
            config.options.enabled = enabled;
            return this;
        }

        public final RequestOptions build(Source source, List<String> tags, int count) {
            // Same as buildWithTarget with a null target, so targetType ends up null.
            return buildWithTarget(source, null, tags, count);
        }

        public final Builder setMinWidth(int minWidth) {
            config.options.minWidth = minWidth;
            return this;
        }

        public final Builder setMaxHeightEnabled(boolean maxHeightEnabled) {
            int value = maxHeightEnabled ? -1 : Integer.MAX_VALUE;
            config.options.maxHeight = value;
            return this;
        }

        public final RequestOptions buildWithTarget(Source source, Target target, List<String> tags, int count) {
            config.source = source;
            config.target = target;
            config.options.tags = tags;
            config.options.count = count;
            // source.getClass() throws for a null source, so a source is required. A null target
            // is allowed and leaves targetType null.
            config.options.sourceType = source.getClass();
            config.options.targetType = target != null ? target.getClass() : null;
            return config;
        }

        public final Builder setMaxPriority(int maxPriority) {
            config.options.maxPriority = maxPriority;
            return this;
        }

        public final Builder setExtra(Object extra) {
            config.options.extra = extra;
            return this;
        }

        public final Builder setMinPriorityEnabled(boolean minPriorityEnabled) {
            int value = minPriorityEnabled ? -1 : Integer.MAX_VALUE;
            config.options.minPriority = value;
            return this;
        }

        public final Builder setMinDelay(int minDelay) {
            config.options.minDelay = minDelay;
            return this;
        }

        public final Builder setMaxPriorityEnabled(boolean maxPriorityEnabled) {
            int value = maxPriorityEnabled ? -1 : Integer.MAX_VALUE;
            config.options.maxPriority = value;
            return this;
        }
    }
}
