// Stand-in for the ad SDK's native ad mapper (outside SDK).
package unnamed;

public class NativeAdMapperImpl implements NativeAdMapper {

	private final NativeAdSource source;
	private final NativeAdMetadata metadata;

	public NativeAdMapperImpl(NativeAdSource source, AdLoadOptions options, NativeAdMetadata metadata) {
		this.source = source;
		this.metadata = metadata;
	}

	@Override
	public NativeAdSource getSource() {
		return source;
	}

	@Override
	public NativeAdMetadata getMetadata() {
		return metadata;
	}
}
