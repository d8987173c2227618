package app.payload;

public class ResultHolder {
    public e.i.a.c.i.g.a_2 result;

    /**
     * The reference is stored unchanged; a null argument is kept as is.
     */
    public ResultHolder(e.i.a.c.i.g.a_2 result) {
        this.result = result;
    }
}
