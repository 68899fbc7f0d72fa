/*
 * Stand-in for vk-native, the native library of the flash-call screen (com.evtetra.sdk.ui.flashcall.FlashCallFragment
 * loads it; the first commit doesn't hold it and no registry serves it). The screen declares no native methods,
 * so the stand-in exports none: loading it is all that is asked of it. app/pom.xml builds it with gcc for the tests.
 */
