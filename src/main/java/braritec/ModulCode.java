/*
 * Holds one line of algorithm code and a marker flag, false at construction, that callers can set
 * and read.
 */
package braritec;

/**
 * ModulCode.java - kód algoritmu
 */
public class ModulCode
{
    private String code;
    private boolean mark;

    public ModulCode(String code)
    {
        this.code = code;
        this.mark = false;
    }

    public void setMarker(boolean value)
    {
        this.mark = value;
    }

    public boolean isMarker()
    {
        return this.mark;
    }

    public String getCode()
    {
        return code;
    }
}
