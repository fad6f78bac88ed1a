package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PaginatorTest {
    /** The first ad slot comes after the first page, then one every pageSize - 1 items. */
    @Test
    public void placesFirstSlotThenOneEveryPage() {
        Paginator placement = new Paginator(1, 5);
        assertEquals(1, placement.firstPageSize);
        assertEquals(0, placement.countPages(0));
        assertEquals(3, placement.countPages(10));
        assertEquals(2, new Paginator(10, 5).firstPageSize);
        Paginator evenly = new Paginator(8, 5);
        assertEquals(4, evenly.firstPageSize);
        assertEquals(0, evenly.countPages(3));
    }
}
