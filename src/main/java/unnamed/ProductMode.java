package unnamed;

/**
 * Whether the chat service runs for production or for development.
 */
enum ProductMode {
    EMProductMode;
}
