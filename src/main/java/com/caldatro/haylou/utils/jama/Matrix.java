/*
 * Holds an m-by-n grid of doubles and offers transpose, sum, difference, product and inverse. Each
 * operation checks the sizes, writes into a fresh matrix made by the private constructor, and
 * leaves both operands unchanged. Callers read the results back through get and the dimension
 * getters.
 */
package com.caldatro.haylou.utils.jama;

/**
 * Dense matrix of doubles with the operations of SportDetailActivity's Kalman filter. Every
 * operation returns a new matrix.
 */
public class Matrix {
    private final double[][] a;
    private final int m;
    private final int n;

    /**
     * Copies each row, so later changes to the caller's array do not reach the matrix. The width
     * comes from row 0, so an array with no rows fails on a[0]. A row of another length throws.
     */
    public Matrix(double[][] a) {
        this.m = a.length;
        this.n = a[0].length;
        this.a = new double[m][n];
        for (int i = 0; i < m; i++) {
            if (a[i].length != n) throw new IllegalArgumentException("All rows must have the same length.");
            System.arraycopy(a[i], 0, this.a[i], 0, n);
        }
    }

    /**
     * Gives a zero-filled m-by-n result for the operations to write into directly.
     */
    private Matrix(int m, int n) {
        this.m = m;
        this.n = n;
        this.a = new double[m][n];
    }

    public double get(int i, int j) {
        return a[i][j];
    }

    public int getRowDimension() {
        return m;
    }

    public int getColumnDimension() {
        return n;
    }

    public Matrix transpose() {
        Matrix t = new Matrix(n, m);
        for (int i = 0; i < m; i++)
            for (int j = 0; j < n; j++)
                t.a[j][i] = a[i][j];
        return t;
    }

    public Matrix plus(Matrix b) {
        checkSameSize(b);
        Matrix c = new Matrix(m, n);
        for (int i = 0; i < m; i++)
            for (int j = 0; j < n; j++)
                c.a[i][j] = a[i][j] + b.a[i][j];
        return c;
    }

    public Matrix minus(Matrix b) {
        checkSameSize(b);
        Matrix c = new Matrix(m, n);
        for (int i = 0; i < m; i++)
            for (int j = 0; j < n; j++)
                c.a[i][j] = a[i][j] - b.a[i][j];
        return c;
    }

    /**
     * Each cell is the dot product of row i of this matrix and column j of b, so a 2x3 times a 3x1
     * gives a 2x1.
     */
    public Matrix times(Matrix b) {
        if (b.m != n) throw new IllegalArgumentException("Matrix inner dimensions must agree.");
        Matrix c = new Matrix(m, b.n);
        for (int i = 0; i < m; i++)
            for (int j = 0; j < b.n; j++) {
                double s = 0;
                for (int k = 0; k < n; k++) s += a[i][k] * b.a[k][j];
                c.a[i][j] = s;
            }
        return c;
    }

    /**
     * The inverse of a square matrix, by Gauss-Jordan elimination with partial pivoting.
     */
    public Matrix inverse() {
        if (m != n) throw new IllegalArgumentException("Matrix must be square.");
        double[][] w = new double[n][2 * n];
        for (int i = 0; i < n; i++) {
            System.arraycopy(a[i], 0, w[i], 0, n);
            w[i][n + i] = 1;
        }
        for (int col = 0; col < n; col++) {
            // Partial pivoting picks the row with the largest absolute value in this column.
            // Dividing by a large pivot keeps round-off small.
            int pivot = col;
            for (int r = col + 1; r < n; r++)
                if (Math.abs(w[r][col]) > Math.abs(w[pivot][col])) pivot = r;
            // Only an exact zero pivot is treated as singular; a nearly singular matrix still
            // returns an inverse.
            if (w[pivot][col] == 0) throw new RuntimeException("Matrix is singular.");
            // Swaps whole row arrays instead of copying their values.
            double[] tmp = w[col];
            w[col] = w[pivot];
            w[pivot] = tmp;
            double p = w[col][col];
            // Scales the pivot row so that its pivot becomes 1.
            for (int j = 0; j < 2 * n; j++) w[col][j] /= p;
            // Clears this column in every other row, above as well as below, so that after the
            // last column the left half is the identity.
            for (int r = 0; r < n; r++) {
                if (r == col || w[r][col] == 0) continue;
                double f = w[r][col];
                for (int j = 0; j < 2 * n; j++) w[r][j] -= f * w[col][j];
            }
        }
        Matrix inv = new Matrix(n, n);
        // The right half now holds the inverse. For example, [[2,0],[0,4]] gives
        // [[0.5,0],[0,0.25]].
        for (int i = 0; i < n; i++) System.arraycopy(w[i], n, inv.a[i], 0, n);
        return inv;
    }

    private void checkSameSize(Matrix b) {
        if (b.m != m || b.n != n) throw new IllegalArgumentException("Matrix dimensions must agree.");
    }
}
