/*
 * Casts a model to ViewModelState and maps it with the StoreInitializer's modelMapper.
 */
package app.store2

class ModelMapper2(private val owner: BindingInitializer) : (Any) -> Any {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(model: Any): Any {
		return owner.owner.modelMapper(model as ViewModelState)
	}

}
