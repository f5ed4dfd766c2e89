/*
 * Mutable holder for two strings, reachable both as public fields and through getters and setters.
 */
package app.pair;

public class NamePair {

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String first;
    public String second;
}
