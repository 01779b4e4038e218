package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Non-null annotation interface that uses JSR-305 annotations.
 *
 */
@ParametersAreNonnullByDefault
public interface NonNullDefaults {}
