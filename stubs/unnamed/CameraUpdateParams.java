// Stand-in for the maps SDK's camera target bounds (outside SDK).
package unnamed;

public class CameraUpdateParams {
}
