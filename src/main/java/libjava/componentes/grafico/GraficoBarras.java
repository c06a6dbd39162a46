/*
 * Draws the values collected by GraficoPadrao as a category chart with bars, 3D bars, stacked
 * bars, areas or lines. fnGeraGrafico first scans every value for the smallest and largest. It
 * then turns each Coluna into series of a DefaultCategoryDataset and adds one CategoryPlot per
 * dataset to a combined plot that shares the category axis. The public flags are read only inside
 * fnGeraGrafico, so they must be set before that call. fnCompletaGrafico then places the finished
 * chart in the panel.
 */
package libjava.componentes.grafico;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Date;

import libjava.componentes.Janela;
import libjava.tipos.TipoData;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.AreaRenderer;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer3D;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Minute;
import org.jfree.data.time.RegularTimePeriod;

public class GraficoBarras extends GraficoPadrao
{
	/**
	 * When true, each column gets its own subplot and value axis and the legend is hidden. When
	 * false, every column shares one subplot.
	 */
	public boolean m_Combinado = false;
	/**
	 * Selects the stacked variant of the area or bar renderer.
	 */
	public boolean m_Stacked = false;
	/**
	 * Area rendering, which is ignored when m_GraficoLinha is set.
	 */
	public boolean m_Area = false;
	public boolean m_GraficoLinha = false;
	/**
	 * Affects only bar rendering, not areas or lines.
	 */
	public boolean m_3D = true;
	public boolean m_Horizontal = false;
	/**
	 * When true and the values differ, the value axis is fixed to a range derived from the data
	 * instead of being chosen automatically.
	 */
	public boolean m_Ponta = true;
	
	public GraficoBarras (String p_Titulo, String p_TituloRecursos)
	{
		super (p_Titulo, p_TituloRecursos);
	}

	/**
	 * Demo with three numeric indicators and one period value per resource, charted at 300 by 300,
	 * with start dates shown as text in the given pattern.
	 */
	public static void main(String[] p_Args)
	{
		try
		{
			GraficoBarras l_Grafico = new GraficoBarras ("Teste", "Rec");
			
			l_Grafico.fnAdicionaValor ("Indic1", "Rec1", 99.2, Color.PINK);
			l_Grafico.fnAdicionaValor ("Indic2", "Rec1", 99.4, Color.PINK);
			l_Grafico.fnAdicionaValor ("Indic3", "Rec1", 99.0, Color.PINK);
			l_Grafico.fnAdicionaValor ("Rec1", 90.0, new TipoData ("20040101000000"), new TipoData ("20040101000100"), Color.CYAN);
			l_Grafico.fnAdicionaValor ("Indic1", "Rec2", 99.5, Color.ORANGE);
			l_Grafico.fnAdicionaValor ("Indic2", "Rec2", 99.7, Color.ORANGE);
			l_Grafico.fnAdicionaValor ("Indic3", "Rec2", 100.0, Color.ORANGE);
			l_Grafico.fnAdicionaValor ("Rec2", 80.0, new TipoData ("20040102000000"), new TipoData ("20040102000100"), Color.CYAN);
			l_Grafico.fnAdicionaValor ("Indic1", "Rec3", 99.2, Color.CYAN);
			l_Grafico.fnAdicionaValor ("Indic2", "Rec3", 99.8, Color.CYAN);
			l_Grafico.fnAdicionaValor ("Indic3", "Rec3", 100.0, Color.CYAN);
			l_Grafico.fnAdicionaValor ("Rec3", 100.0, new TipoData ("20040103000000"), new TipoData ("20040102000100"), Color.CYAN);

			l_Grafico.fnGeraGrafico (300, 300, "dd/MM/yyyy HH:mm:ss");
			
			new Janela ("Teste", l_Grafico);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sizes of -1 leave the panel without a preferred size. The null format makes period values
	 * use a Minute as their category.
	 */
	public void fnGeraGrafico ()
	{
		fnGeraGrafico (-1, -1);
	}

	public void fnGeraGrafico (int p_Largura, int p_Altura)
	{
		fnGeraGrafico (p_Largura, p_Altura, null);
	}
		
	public void fnGeraGrafico (int p_Largura, int p_Altura, String p_Formato)
	{
		DefaultCategoryDataset l_DatasetOld = null;
		DefaultCategoryDataset l_Dataset = null;

		EixoCategoria l_EixoCategoria = new EixoCategoria (m_TituloRecursos);
		
		l_EixoCategoria.setVerticalCategoryLabels (true);

		CombinedDomainCategoryPlot l_CombinedDomainCategoryPlot = new CombinedDomainCategoryPlot (l_EixoCategoria);

		if ( m_Horizontal )
			l_CombinedDomainCategoryPlot.setOrientation( PlotOrientation.HORIZONTAL );
		else
			l_CombinedDomainCategoryPlot.setOrientation( PlotOrientation.VERTICAL );
		
		// Double.MAX_VALUE marks "no minimum yet".
		double l_MenorValor = Double.MAX_VALUE;
		// Because the maximum starts at 0, it never falls below 0: if all values are negative, the
		// fixed range still ends at 0.
		double l_MaiorValor = 0;

		for (int i=0; i<m_Colunas.fnQtd(); i++)
		{
			Coluna l_Coluna = (Coluna)m_Colunas.fnElemento(i);

			for (int j=0; j<l_Coluna.m_Valores.fnQtd(); j++)
			{
				// Elements of any other type count as 0 here, which can pull the minimum down to
				// 0.
				double l_V = 0;

				if (l_Coluna.m_Valores.fnElemento(j) instanceof ValorNumerico)
				{
					ValorNumerico l_Valor = (ValorNumerico)l_Coluna.m_Valores.fnElemento(j);

					l_V = l_Valor.m_Valor;
				}
				else if (l_Coluna.m_Valores.fnElemento(j) instanceof ValorNumericoPeriodo)
				{
					ValorNumericoPeriodo l_Valor = (ValorNumericoPeriodo)l_Coluna.m_Valores.fnElemento(j);

					l_V = l_Valor.m_Valor;
				}
				
				if ( l_V < l_MenorValor )
					l_MenorValor = l_V;
				
				if ( l_V > l_MaiorValor )
					l_MaiorValor = l_V;
			}
		}

		for (int i=0; i<m_Colunas.fnQtd(); i++)
		{
			Coluna l_Coluna = (Coluna)m_Colunas.fnElemento(i);

			// Non-combined mode creates the dataset only for the first column, so later columns
			// add their series to that same dataset.
			if ( l_Dataset == null || m_Combinado )
				l_Dataset = new DefaultCategoryDataset();
				
			for (int j=0; j<l_Coluna.m_Valores.fnQtd(); j++)
			{
				if (l_Coluna.m_Valores.fnElemento(j) instanceof ValorNumerico)
				{
					ValorNumerico l_Valor = (ValorNumerico)l_Coluna.m_Valores.fnElemento(j);

					// For numeric values, the column title is the series and the value's own title
					// is the category.
					l_Dataset.addValue ( new Double (l_Valor.m_Valor), l_Coluna.m_Titulo, l_Valor.m_Titulo );
				}
				else if (l_Coluna.m_Valores.fnElemento(j) instanceof ValorNumericoPeriodo)
				{
					// Period values use their own title as the series. The category is the start
					// date, either as text formatted with p_Formato or as the Minute containing
					// the start time.
					ValorNumericoPeriodo l_Valor = (ValorNumericoPeriodo)l_Coluna.m_Valores.fnElemento(j);

					if ( p_Formato != null )
						l_Dataset.addValue ( new Double (l_Valor.m_Valor), l_Valor.m_Titulo, l_Valor.m_DataInicio.fnConverte (p_Formato) );
					else
					{
						RegularTimePeriod l_Periodo;
						
						l_Periodo = new Minute (new Date (l_Valor.m_DataInicio.fnTime()));
						
						l_Dataset.addValue ( new Double (l_Valor.m_Valor), l_Valor.m_Titulo, l_Periodo );
					}
				}
			}

			// True only right after a dataset was created, so non-combined mode builds one subplot
			// and combined mode builds one per column.
			if (l_Dataset != l_DatasetOld)
			{
				// The axis title is the column title when combined; otherwise it is the chart
				// title, or "Valores" when the chart has no title.
				NumberAxis l_NumberAxis = new NumberAxis ( m_Combinado ? l_Coluna.m_Titulo : m_Titulo == null ? "Valores" : m_Titulo );

				// The bounds come from the minimum and maximum over all columns, so in combined
				// mode every subplot gets the same range.
				if ( m_Ponta && l_MaiorValor > l_MenorValor )
				{
					// Axis starts one tenth of the range below the minimum. With values 80 and
					// 100, l_Dif is 2, so the axis runs from 78 to 100 with ticks every 2. With all
					// values equal l_Dif would be 0, so the axis keeps its automatic range.
					double l_Dif = (l_MaiorValor-l_MenorValor)/10;

					 l_NumberAxis.setMinimumAxisValue (l_MenorValor - l_Dif);

					 l_NumberAxis.setMaximumAxisValue (l_MaiorValor);
					 l_NumberAxis.setAutoRange (false);
	
					 l_NumberAxis.setTickUnit (new NumberTickUnit(l_Dif, new DecimalFormat("0.00")));
				}
				
				l_NumberAxis.setStandardTickUnits (NumberAxis.createIntegerTickUnits());

				CategoryItemRenderer l_Renderer;
				
				// Lines take priority over areas, and areas over bars.
				if ( m_GraficoLinha )
					l_Renderer = new LineAndShapeRenderer ();
				else if ( m_Area )
				{
					if ( ! m_Stacked )
						l_Renderer = new AreaRenderer();
					else
						l_Renderer = new StackedAreaRenderer();
				}
				else if ( ! m_Stacked )
				{
					if ( ! m_3D )
						l_Renderer = new BarRenderer ();
					else
						l_Renderer = new BarRenderer3D ();
				}
				else
				{
					if ( ! m_3D )
						l_Renderer = new StackedBarRenderer();
					else
						l_Renderer = new StackedBarRenderer3D();
				}

				// Only the first column's values set colours. The colour of the j-th value in that
				// column goes to series index j of the renderer, by position, not by series key.
				// Values without a colour leave the renderer's own colour.
				if (i==0)
				{
					for (int j=0; j<l_Coluna.m_Valores.fnQtd(); j++)
					{
						if (l_Coluna.m_Valores.fnElemento(j) instanceof ValorNumerico)
						{
							ValorNumerico l_Valor = (ValorNumerico)l_Coluna.m_Valores.fnElemento(j);
		
							if (l_Valor.m_Cor != null )
								l_Renderer.setSeriesPaint (j, l_Valor.m_Cor);
						}
						else if (l_Coluna.m_Valores.fnElemento(j) instanceof ValorNumericoPeriodo)
						{
							ValorNumericoPeriodo l_Valor = (ValorNumericoPeriodo)l_Coluna.m_Valores.fnElemento(j);

							if (l_Valor.m_Cor != null)
								l_Renderer.setSeriesPaint (j, l_Valor.m_Cor);
						}
					}
				}

				CategoryPlot l_CategoryPlot = new CategoryPlot (l_Dataset, null, l_NumberAxis, l_Renderer);

				l_CategoryPlot.setDomainGridlinesVisible (true);

				// Each subplot gets the same weight, 1.
				l_CombinedDomainCategoryPlot.add (l_CategoryPlot, 1);

				l_DatasetOld = l_Dataset;
			}
		}

		// The legend is shown only when the columns share one subplot.
		m_JFreeChart = new JFreeChart (null, JFreeChart.DEFAULT_TITLE_FONT, l_CombinedDomainCategoryPlot, ! m_Combinado );
		
		fnCompletaGrafico (p_Largura, p_Altura);
	}
}
