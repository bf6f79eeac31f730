// Stand-in for the SDK's keep-for-shrinker annotation (outside SDK).
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface KeepAnnotation {
}
