/*
 * Holds a code and a type. mapType turns types 2, 5, 29, 42, 22 and 23 into fixed result values
 * and any other type into 0.
 */
package app.callback;

public final class TypeMapper {
    public final int code;
    public final int type;

    public TypeMapper(int code, int type) {
        this.code = code;
        this.type = type;
    }

    public int mapType() {
        int type = this.type;
        if (type == 2) {
            return 10;
        }
        if (type == 5) {
            return 11;
        }
        if (type == 29) {
            return 12;
        }
        if (type == 42) {
            return 16;
        }
        return type == 22 ? 1073741824 : type == 23 ? 15 : 0;
    }
}
