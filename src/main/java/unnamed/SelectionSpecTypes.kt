/*
 * Declares empty marker interfaces and one class implementing ImageEngine, with no members.
 */
package unnamed

interface Filter

interface CaptureStrategy

interface ImageEngine

class DefaultImageEngine : ImageEngine

interface OnSelectedListener

interface OnCheckedListener
