// Stand-in for the text-signature library's scored shingle (outside library).
package unnamed;

/** A shingle (run of words) with its hash; ordered by hash, smallest first. */
public class ScoredShingle implements Comparable<ScoredShingle> {
	public final long hash;
	public final String shingle;
	public final int docSize;

	public ScoredShingle(long hash, String shingle, int docSize) {
		this.hash = hash;
		this.shingle = shingle;
		this.docSize = docSize;
	}

	@Override
	public int compareTo(ScoredShingle other) {
		return Long.compare(hash, other.hash);
	}

	/** The same hash and words. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ScoredShingle)) {
			return false;
		}
		ScoredShingle other = (ScoredShingle) o;
		return hash == other.hash && shingle.equals(other.shingle);
	}

	@Override
	public int hashCode() {
		return Long.hashCode(hash) * 31 + shingle.hashCode();
	}
}
