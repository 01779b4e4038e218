package unnamed


