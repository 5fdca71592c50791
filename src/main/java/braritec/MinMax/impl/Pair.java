package braritec.MinMax.impl;

/** Pár celočíselných premenných. */
public class Pair {
    /** Minimálna hodnota. */
    public int min = 0;
    /** Maximálna hodnota. */
    public int max = 0;
}
