/*
 * Immutable holder of five public final fields, each set once by the constructor with no checks;
 * priority is a boxed Integer and can be null.
 */
package app.ads2;

public final class AdConfig2 {
    public final String name;
    public final String label;
    public final String category;
    public final String description;
    public final Integer priority;

    public AdConfig2(String name, String label, String category, String description, Integer priority) {
        this.name = name;
        this.label = label;
        this.category = category;
        this.description = description;
        this.priority = priority;
    }
}
