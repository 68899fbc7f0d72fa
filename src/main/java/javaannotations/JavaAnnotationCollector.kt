/*
 * Gathers the string values from annotation arguments held in a map, adapting AnnotationMapHolder
 * to the abstract collector. Each argument value is flattened recursively, so arrays yield the
 * names of their nested enum entries and other constants yield nothing. The annotation class and
 * its meta-annotations are found through findAnnotationClass.
 */
package javaannotations

import annotations.AnnotationMapHolder
import constants.ArrayValue
import constants.ConstantValue
import constants.EnumValue
import names.FqName
import resolve.findAnnotationClass

class JavaAnnotationCollector(
    javaTypeEnhancementState: JavaTypeEnhancementState,
) : AbstractAnnotationCollector<AnnotationMapHolder>(
    javaTypeEnhancementState
) {
    override fun AnnotationMapHolder.collectAnnotations(
        onlyTarget: Boolean,
    ): Iterable<String> {
        val result = ArrayList<String>()
        for ((key, value) in map) {
            // With onlyTarget set, only the argument named TARGET is read
            result.addAll(if (onlyTarget && key != AnnotationNames.TARGET) emptyList() else flattenValue(value))
        }
        return result
    }

    override fun AnnotationMapHolder.getFqName(): FqName = fqName

    /**
     * Requires the annotation class to resolve, because a null lookup throws NullPointerException
     * here.
     */
    override fun AnnotationMapHolder.getAnnotationDescriptor(): Any =
        findAnnotationClass()!!

    /**
     * An unresolved annotation class yields no meta-annotations instead of failing.
     */
    override fun AnnotationMapHolder.getAnnotations(): Iterable<AnnotationMapHolder> =
        findAnnotationClass()?.annotations ?: emptyList()

    /**
     * For example, an array of [enum A, array [enum B], int 3] flattens to ["A", "B"].
     */
    fun flattenValue(value: ConstantValue): List<String> = when (value) {
        is ArrayValue -> {
            val result = ArrayList<String>()
            for (v in value.value) {
                result.addAll(flattenValue(v))
            }
            result
        }
        is EnumValue -> listOf(value.enumEntryName.asString())
        else -> listOf()
    }
}
