// Stand-in for the ad SDK's native ad load options (outside SDK).
package unnamed;

public class AdLoadOptions {
}
