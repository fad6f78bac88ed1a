/*
 * Splits a count of items into pages of pageSize - 1 items, with a smaller first page. With total
 * 10 and pageSize 4 the first page holds 1, and countPages(10) = (10 - 1) / 3 + 1 = 4.
 */
package app.ui;

public final class Paginator {
    public final int firstPageSize;
    public final int pageSize;

    public final int countPages(int itemCount) {
        if (itemCount <= 0) {
            return 0;
        }

        int firstSize = this.firstPageSize;
        if (itemCount < firstSize) {
            return 0;
        }

        return ((itemCount - firstSize) / (this.pageSize - 1)) + 1;
    }

    public Paginator(int total, int pageSize) {
        this.pageSize = pageSize;
        // the first page takes the remainder, or a full page when it divides evenly
        int perPage = pageSize - 1;
        // pageSize must be above 1, since a zero divisor throws ArithmeticException here.
        int remainder = total % perPage;
        if (remainder == 0) {
            remainder = perPage;
        }
        this.firstPageSize = remainder;
    }
}
